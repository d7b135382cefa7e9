/*
 * Read-only holder for upload credentials and target: access key id, secret, security token,
 * endpoint, bucket name and host. There is no constructor or setter, so the fields stay null
 * unless filled by reflection.
 */
package com.dalsanix.app_metronome.models.upload;

/**
 * Payload of getOssToken: STS credentials and the bucket a recording is put into.
 */
public class OssTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    /**
     * Belongs with accessKeyId and accessKeySecret as one credential set.
     */
    private String securityToken;
    private String endpoint;
    private String bucketName;
    private String host;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getHost() {
        return host;
    }
}
