package config;

import model.PlayModel;

/**
 * Live room settings named the way the room SDK names them.
 */
public class LiveConfig {
    // The anchor's role (the SDK's "broadcaster").
    public static final int ROLE_BROADCASTER = PlayModel.ROLE_ANCHOR;
}
