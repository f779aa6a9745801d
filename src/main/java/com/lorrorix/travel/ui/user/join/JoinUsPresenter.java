/*
 * One command that ignores its input and asks UserService for the audit of the driver whose id the
 * session holds when the command runs.
 */
package com.lorrorix.travel.ui.user.join;

import com.lorrorix.command.ObservableCombiner;
import com.lorrorix.travel.data.model.Audit;
import com.lorrorix.travel.data.restful.UserService;
import com.lorrorix.travel.data.session.UserSession;

import javax.inject.Inject;

/**
 * Checks the signed-in driver's audit.
 */
public class JoinUsPresenter {

    public final ObservableCombiner<Object, Audit> auditCommand;

    @Inject
    public JoinUsPresenter(UserSession session, UserService userService) {
        auditCommand = ObservableCombiner.create(input -> userService.audit(session.driverId()));
    }
}
