/*
 * Maps the reply to a device-token update onto fields by JSON key. The getters return the parsed
 * values as they are, so a key absent from the reply leaves its getter returning null.
 */
package app.model.token;

import app.model.link.LinkItem;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * The backend's answer to a device-token update.
 */
public class UpdateTokenResponse {

    @JsonProperty("message")
    public String message;
    @JsonProperty("links")
    public List<LinkItem> links;
    @JsonProperty("device")
    public Map<String, String> device;
    @JsonProperty("streaming")
    public List<LinkItem> streaming;

    public String getMessage() {
        return message;
    }

    public List<LinkItem> getLinks() {
        return links;
    }

    public Map<String, String> getDevice() {
        return device;
    }

    public List<LinkItem> getStreaming() {
        return streaming;
    }
}
