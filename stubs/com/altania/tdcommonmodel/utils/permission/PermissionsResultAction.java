// Stand-in for the altania wear SDK: PermissionsResultAction, with the members the SDK's sources call.
package com.altania.tdcommonmodel.utils.permission;

public interface PermissionsResultAction {

    void onDenied(String permission);

    void onGranted();
}
