package com.galvovex.liangshanfabu.util;

/**
 * Member score tasks (reading, registering) reported to the server.
 */
public class TaskSubmitUtil {
}
