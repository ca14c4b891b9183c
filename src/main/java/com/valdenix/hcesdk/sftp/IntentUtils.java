/*
 * Static helpers that build an Intent carrying one string extra, append to StringBuilders and
 * register an algorithm name with a provider; the class is also a Hutool Filter that keeps only
 * non-directory entries from an SFTP listing.
 */
package com.valdenix.hcesdk.sftp;

import android.content.Context;
import android.content.Intent;

import cn.hutool.core.lang.Filter;
import cn.hutool.extra.ssh.Sftp;

import com.jcraft.jsch.ChannelSftp;
import com.valdenix.hcesdk.util.BitFlags;

import org.spongycastle.jcajce.provider.config.ConfigurableProvider;

public final class IntentUtils implements Filter {
    public static final IntentUtils INSTANCE = new IntentUtils();

    public static int[] getDefaultCodes() {
        // Same call and result as getFallbackCodes.
        return BitFlags.ordinals(3);
    }

    public static int[] getFallbackCodes() {
        return BitFlags.ordinals(3);
    }

    public static Intent createIntent(Context context, Class cls, String key, String value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(key, value);
        return intent;
    }

    public static Intent newIntent(Context context, Class cls, String key, String value) {
        // Forwards unchanged; buildIntent does the same.
        return createIntent(context, cls, key, value);
    }

    public static Intent buildIntent(Context context, Class cls, String key, String value) {
        return createIntent(context, cls, key, value);
    }

    /**
     * Mutates sb and returns its whole text: "id=", 42 and ";" give "id=42;".
     */
    public static String appendAndBuild(StringBuilder sb, long number, String suffix) {
        sb.append(number);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Registers the builder's full text plus suffix under className, then returns a new builder
     * holding only nextPrefix.
     */
    public static StringBuilder registerAlgorithm(StringBuilder sb, String suffix, ConfigurableProvider configurableProvider, String className, String nextPrefix) {
        sb.append(suffix);
        configurableProvider.addAlgorithm(sb.toString(), className);
        // The caller's builder keeps the appended suffix, so later text belongs in the returned
        // builder; "A." plus "B" registers "A.B" and continues with nextPrefix.
        return new StringBuilder().append(nextPrefix);
    }

    /**
     * Entries must be ChannelSftp.LsEntry, or the cast throws ClassCastException.
     */
    @Override
    public boolean accept(Object entry) {
        // Sftp.lsFiles's filter: plain files only.
        return !((ChannelSftp.LsEntry) entry).getAttrs().isDir();
    }
}
