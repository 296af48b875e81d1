// Stand-in for the PermissionsDispatcher 3.x runtime (permissions.dispatcher; the served 4.x is for
// androidx): a request whose work runs once the permission is granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
