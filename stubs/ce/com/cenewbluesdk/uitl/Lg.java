// Stand-in for the CoolWear SDK's (ce.com.cenewbluesdk) log helper.
package ce.com.cenewbluesdk.uitl;

public class Lg {
    public static String getClassName(Class<?> cls) {
        return cls.getSimpleName();
    }
}
