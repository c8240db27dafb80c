// Stand-in for the altania wear SDK: the result of an authorisation request.
package com.altania.iwearkit.auth;

public interface IAuthorizationListener {
    void onResult(int resultCode, Object message);
}
