package com.dalvenix.ecare_pro.java_package.message.compose;

/**
 * The SMS gateway's reply (ErrorCode, Message, AuthenticationToken); as a request it carries the
 * gateway log-in (Username, Password) for /api/Token/Generate.
 */
public class SMSTokenResponse {
    private Integer ErrorCode = 0;
    private String Message;
    private String AuthenticationToken;
    private String Username;
    private String Password;

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getAuthenticationToken() {
        return AuthenticationToken;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
