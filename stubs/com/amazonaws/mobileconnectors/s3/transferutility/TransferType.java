// Stand-in for the AWS Mobile SDK's S3 TransferType.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferType { UPLOAD }
