// Stand-in for GetSocial's group membership.
package im.getsocial.sdk.communities;

public final class Membership {
}
