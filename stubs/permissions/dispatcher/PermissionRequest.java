// Stand-in for the PermissionsDispatcher 3.x runtime (permissions.dispatcher; the served 4.x is for
// androidx): a pending request that the user's answer to a rationale goes on or stops.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
