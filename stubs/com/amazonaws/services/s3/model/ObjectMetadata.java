// Stand-in for the AWS SDK's S3 ObjectMetadata: the user metadata stored with an object.
package com.amazonaws.services.s3.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, String> userMetadata = new LinkedHashMap<>();

    public Map<String, String> getUserMetadata() {
        return userMetadata;
    }
}
