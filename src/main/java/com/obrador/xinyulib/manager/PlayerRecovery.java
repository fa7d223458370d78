/*
 * Lets one caller at a time claim the player by class name. take sets the claim only when it is
 * free. start, from the claimant, sends the "api_xy_play" broadcast if PlayerService.playerState
 * is set and remembers that it did. end sends the broadcast again only in that case, then frees
 * the claim.
 */
package com.obrador.xinyulib.manager;

import android.content.Context;
import android.content.Intent;

import com.obrador.xinyulib.sevice.PlayerService;

public class PlayerRecovery {

    private static PlayerRecovery playerRecovery;

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static PlayerRecovery getInstence() {
        if (playerRecovery == null) {
            playerRecovery = new PlayerRecovery();
        }
        return playerRecovery;
    }

    private String from;

    /**
     * stopPlay records whether start sent the broadcast, so end knows whether to send it again.
     */
    private boolean hasTake, stopPlay;

    private PlayerRecovery() {
    }

    /**
     * Returns true only for the first caller until end frees the claim; any other call gets false.
     */
    public boolean take(String classname) {
        if (!hasTake) {
            hasTake = true;
            from = classname;
            return true;
        }
        return false;
    }

    private void releaseTake(String classname) {
        if (classname.equals(from)) {
            hasTake = false;
            from = "";
            stopPlay = false;
        }
    }

    public void start(String classname, Context context) {
        if (classname.equals(from)) {
            if (PlayerService.playerState) {
                stopPlay = true;
                context.sendBroadcast(new Intent("api_xy_play"));
            }
        }
    }

    /**
     * Calls from any class other than the claimant are ignored.
     */
    public void end(String classname, Context context) {
        if (from != null && classname.equals(from)) {
            if (stopPlay) {
                context.sendBroadcast(new Intent("api_xy_play"));
            }
            releaseTake(classname);
        }
    }

}
