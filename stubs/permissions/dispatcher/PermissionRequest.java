// Stand-in for PermissionsDispatcher's runtime (not served): only the members this app calls.
package permissions.dispatcher;

/** Handed to an @OnShowRationale method: proceed() asks the system, cancel() takes the denied branch. */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
