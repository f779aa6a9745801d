/*
 * Holds a field-less marker event whose arrival alone signals a carpool status change.
 */
package com.lorrorix.travel.data.Eventbus;

public class CarpoolChangeEvent {
    public static class CarpoolStatusChangeEvent {}
}
