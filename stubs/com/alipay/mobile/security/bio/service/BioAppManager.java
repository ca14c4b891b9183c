// Stand-in for the Zoloz bio SDK (com.alipay.mobile.security.bio): the session's flows, looked up by tag.
package com.alipay.mobile.security.bio.service;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BioAppManager extends BioService {
    private final Map<String, BioAppDescription> descriptions = new HashMap<>();

    /** Registers a flow, giving it a tag if it has none; returns the tag. */
    public synchronized String addBioAppDescription(BioAppDescription description) {
        if (description.getTag() == null) description.setTag(UUID.randomUUID().toString());
        descriptions.put(description.getTag(), description);
        return description.getTag();
    }

    public synchronized BioAppDescription getBioAppDescription(String tag) {
        return tag == null ? null : descriptions.get(tag);
    }
}
