/*
 * Turns one channel object into Gson JSON text and back, using a single shared Gson instance.
 */
package converter;

import com.google.gson.Gson;
import com.tools.good.tv.browser.database.iptv.IptvChannelEntity;

/**
 * Type converter for the bookmark's iptvEntity TEXT column: the channel is stored as its JSON;
 * null stays null both ways.
 */
public final class IptvEntityConverter {
    private static final Gson GSON = new Gson();

    public static String iptvEntityToString(IptvChannelEntity entity) {
        return entity == null ? null : GSON.toJson(entity);
    }

    public static IptvChannelEntity stringToIptvEntity(String json) {
        // Malformed text makes Gson throw JsonSyntaxException, which reaches the caller uncaught.
        return json == null ? null : GSON.fromJson(json, IptvChannelEntity.class);
    }
}
