// Stand-in for the AWS SDK's S3 CannedAccessControlList.
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList { Private }
