// Stand-in for the Getui push SDK com.igexin.sdk (not served by Maven Central), an outside push service: nothing
// connects anywhere, so no client id is assigned and no message arrives.
// The result of a command (such as binding an alias).
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {
}
