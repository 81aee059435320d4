// Stand-in for GetSocial's community actions.
package im.getsocial.sdk.communities;

public enum CommunitiesAction {
    POST, COMMENT, REACT
}
