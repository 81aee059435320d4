// Stand-in for GetSocial's reasons for reporting an activity.
package im.getsocial.sdk.communities;

public enum ReportingReason {
    SPAM, INAPPROPRIATE_CONTENT
}
