/*
 * Carries the two settings passed to createRoom and login, a useCdnFirst flag and a CDN play
 * domain string.
 */
package app.liveroom;

public final class LiveRoomConfig { 
    public String cdnPlayDomain;
    public boolean useCdnFirst;

    /**
     * The flag comes first here, the reverse of the field order.
     */
    public LiveRoomConfig(boolean useCdnFirst, String cdnPlayDomain) {
        this.useCdnFirst = useCdnFirst;
        this.cdnPlayDomain = cdnPlayDomain;
    }

    @Override
    public String toString() {
        return "TRTCLiveRoomConfig{useCDNFirst=" + this.useCdnFirst + ", cdnPlayDomain='" + this.cdnPlayDomain + "'}";
    }
}
