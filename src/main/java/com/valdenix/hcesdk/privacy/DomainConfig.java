/*
 * Keeps two url slots tied to an application context and fills one only when the url's host
 * matches an entry of KnownDomains.domains. A non-matching, empty or plain http url leaves an
 * empty string in the chosen slot. setDomain returns the instance, so calls can be chained.
 */
package com.valdenix.hcesdk.privacy;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.valdenix.hcesdk.validation.ValidationMessages;
import com.valdenix.hcesdk.runtime.KotlinIntrinsics;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

public class DomainConfig {
    public twoMonthsAgoDate first;
    public twoMonthsAgoDate second;
    public Context context;
    public String domain;

    public DomainConfig(Context context) {
        if (context != null) {
            // Stores the application-level context taken from the argument; a null argument leaves
            // the field null.
            this.context = context.getApplicationContext();
        }

        // Both slots exist from construction, so setDomain can assign to either of them without a
        // null check.
        this.first = new twoMonthsAgoDate();
        this.second = new twoMonthsAgoDate();
    }

    /**
     * Stores the url in the first (0) or second (1) config, or an empty string if its host is not a known domain.
     */
    public DomainConfig setDomain(int type, String url) {
        String value = url;
        int version = KotlinIntrinsics.version;
        String[] knownDomains = KnownDomains.domains;
        boolean matched = false;

        // Stops at the first known domain that matches. If none matches, value is blanked below.
        // The host is worked out again on each pass from the same url.
        for (String knownDomain : knownDomains) {
            String host;
            if (TextUtils.isEmpty(url)) {
                host = value;
            } else {
                host = null;

                try {
                    // Only network urls that do not start with "http:" (checked after lowercasing
                    // in Locale.US) yield a host, so a plain http address never matches. An
                    // unparsable url leaves host null.
                    if (URLUtil.isNetworkUrl(url) && !url.toLowerCase(Locale.US).startsWith("http:")) {
                        host = new URI(url).getHost();
                    }
                } catch (URISyntaxException e) {
                    e.getMessage();
                }
            }

            boolean match;
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(knownDomain)) {
                String registered;
                if (!TextUtils.isEmpty(host)) {
                    // last two labels of the host
                    String[] labels = host.split("\\.");
                    // A single-label host such as "localhost" gives an empty registered part and
                    // no match. "a.b.example.com" gives "example.com".
                    if (labels.length < 2) {
                        registered = "";
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(labels[labels.length - 2]);
                        for (int i = 1; i < 2; i++) {
                            buffer.append(".");
                            buffer.append(labels[labels.length - 2 + i]);
                        }
                        registered = buffer.toString();
                    }
                } else {
                    registered = host;
                }

                if (!TextUtils.isEmpty(registered)) {
                    // First compares the known domain with ValidationMessages.domainOf of the full
                    // host; the next branch compares it with domainOf of the last two labels.
                    if (knownDomain.equals(ValidationMessages.domainOf(host))) {
                        match = true;
                    } else if (knownDomain.equals(ValidationMessages.domainOf(registered))) {
                        try {
                            // Strips the registered part from the end: host "a.example.com" with
                            // registered "example.com" leaves "a.".
                            String subdomain = host.substring(0, host.length() - registered.length());
                            if (subdomain.endsWith(".")) {
                                match = subdomain.matches("");
                            } else {
                                match = false;
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.getMessage();
                            match = false;
                        } catch (Exception e) {
                            e.getMessage();
                            match = false;
                        }
                    } else {
                        match = false;
                    }
                } else {
                    match = false;
                }
            } else {
                match = false;
            }

            if (match) {
                matched = true;
                break;
            }
        }

        // An unmatched url still overwrites the slot, as an empty string, instead of leaving it
        // unchanged.
        if (!matched) {
            value = "";
        }

        twoMonthsAgoDate target;
        // Type 0 selects first and 1 selects second; any other type returns without storing
        // anything.
        if (type != 0) {
            if (type != 1) {
                return this;
            }
            target = this.second;
        } else {
            target = this.first;
        }

        target.url = value;
        return this;
    }
}
