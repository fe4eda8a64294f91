/*
 * Pairs a PermissionBuilder with a PermissionRequester, exposed as pb and chainTask.
 */
package permission

internal class TaskChainNode(val pb: PermissionBuilder, val chainTask: PermissionRequester)
