// Stand-in for GetSocial's kinds of community entity.
package im.getsocial.sdk.communities;

public enum CommunitiesEntityType {
    APP, USER, TOPIC, GROUP, ACTIVITY
}
