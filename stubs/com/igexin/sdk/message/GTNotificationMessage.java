// Stand-in for the Getui push SDK com.igexin.sdk (not served by Maven Central), an outside push service: nothing
// connects anywhere, so no client id is assigned and no message arrives.
// A notification message.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {
}
