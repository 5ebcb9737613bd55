// Stand-in for the Youzan shop web SDK, which no registry serves. What the app does when a shop page
// asks for the user and the SDK holds none (usually: open its login screen).
package com.youzan.sdk.web;

public abstract class LoginEvent {
    public abstract void onLogin(LoginCallback callback);
}
