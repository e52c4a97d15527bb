// Stand-in for the ShareSDK platform type: just a named share target.
package cn.sharesdk.framework;

/** A share target, known by its name. */
public class Platform {

    /** Action code reported for a share. */
    public static final int ACTION_SHARE = 9;

    private final String mName;

    public Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "Platform[" + mName + "]";
    }
}
