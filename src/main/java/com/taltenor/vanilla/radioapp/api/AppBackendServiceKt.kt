/*
 * Holds the two base path prefixes as private file-level constants.
 */
package com.taltenor.vanilla.radioapp.api

private const val wpbEndPointV2 = "wp-json/wpb/v2/"

private const val oneCmsEndPointV4 = "wp-json/onecms/v4/"
