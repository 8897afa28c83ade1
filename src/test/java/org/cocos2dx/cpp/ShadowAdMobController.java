// Stands in for the game's native code: records what the game receives through videoAdCompleted.
package org.cocos2dx.cpp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AdMobController.class)
public class ShadowAdMobController {
    /**
     * Static, so it outlives each activity; AdMobControllerTest's launch clears it after setup.
     */
    static final List<Boolean> received = new ArrayList<>();

    @Implementation
    protected static void videoAdCompleted(boolean rewarded) {
        received.add(rewarded);
    }
}
