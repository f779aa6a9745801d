/*
 * Has only an empty @Inject constructor, so the injector can build it without a module.
 */
package com.lorrorix.travel.util;

import javax.inject.Inject;

/** Injected into FreightActionFragment, which dials through PhoneUtils. */
public class PhoneHelper {

    @Inject
    public PhoneHelper() {
    }
}
