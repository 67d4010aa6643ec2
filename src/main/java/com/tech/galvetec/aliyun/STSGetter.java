/*
 * Supplies OSS with a federation token built from the four strings given at construction,
 * returning the same values on every call and never refreshing them.
 */
package com.tech.galvetec.aliyun;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

public class STSGetter extends OSSFederationCredentialProvider {
    private String KeyId,KeySecret,SecurityToken,Expiration;

    public STSGetter(String keyId, String keySecret, String securityToken, String expiration) {
        KeyId = keyId;
        KeySecret = keySecret;
        SecurityToken = securityToken;
        Expiration = expiration;
    }

    @Override
    public OSSFederationToken getFederationToken() {

        return new OSSFederationToken(KeyId,KeySecret,SecurityToken,Expiration);
    }
}
