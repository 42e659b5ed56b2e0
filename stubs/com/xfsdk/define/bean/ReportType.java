/*
 * Stand-in for the XF SDK's report types.
 */
package com.xfsdk.define.bean;

public enum ReportType {
    CREATE_ROLE, ENTER_GAME, LEVEL_UP
}
