package com.taltenor.vanilla.radioapp.vo

/**
 * Response of the staff check. No field of it is read.
 */
class IsValidStaffUser
