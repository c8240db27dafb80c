// Stand-in for the Baidu speech sample's access-token source (speechutil): whoever signs the app in supplies the token.
package speechutil;

public interface AccessTokenProvider {
    String getAccessToken();
}
