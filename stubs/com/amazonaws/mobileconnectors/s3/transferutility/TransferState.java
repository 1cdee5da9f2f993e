// Stand-in for the AWS Mobile SDK's S3 TransferState: the states the stand-in's transfers go through.
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState { WAITING, IN_PROGRESS, COMPLETED, FAILED }
