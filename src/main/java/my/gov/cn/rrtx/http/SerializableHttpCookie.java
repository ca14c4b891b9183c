/*
 * Wraps an HttpCookie so it can pass through Java serialization, since the cookie field itself is
 * transient and skipped by default serialization. writeObject writes the wrapped cookie's name,
 * value and attributes in one fixed order, and readObject reads them back in that same order into
 * a new cookie kept in clientCookie. getCookie returns the rebuilt cookie when there is one, and
 * otherwise the cookie given to the constructor.
 */
package my.gov.cn.rrtx.http;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * <pre>
 * desc   :     序列化HTTP cookie，可将java.io.ObjectInputStream转换为
 *           java.net.HttpCookie实例对象，主要用于传输对象，
 *           HttpCookie对象本身是无法直接序列化输出。
 * </pre>
 */
public class SerializableHttpCookie implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * No constructor of this class runs during deserialization, so on a deserialized copy this
     * field stays null.
     */
    private transient final HttpCookie cookie;
    private transient HttpCookie clientCookie;

    public SerializableHttpCookie(HttpCookie cookie) {
        this.cookie = cookie;
    }

    /**
     * The reads must match writeObject's order and types exactly; swapping two steps misaligns the
     * stream. For example, readLong where a String object was written fails. A null string that
     * was written comes back as null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();

        clientCookie = new HttpCookie(name,value);

        clientCookie.setComment((String) in.readObject());
        clientCookie.setCommentURL((String) in.readObject());
        clientCookie.setDomain((String) in.readObject());
        clientCookie.setMaxAge(in.readLong());
        clientCookie.setPath((String) in.readObject());
        clientCookie.setPortlist((String) in.readObject());
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
        clientCookie.setDiscard(in.readBoolean());
    }

    /**
     * Reads only from cookie, so this needs an instance built through the constructor, whose
     * cookie is set.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
    }

    /**
     * clientCookie is set only by readObject, so a deserialized copy returns the rebuilt cookie
     * and a constructed one returns the original.
     */
    public HttpCookie getCookie() {
        HttpCookie httpCookie = cookie;
        if (clientCookie != null) httpCookie = clientCookie;
        return httpCookie;
    }
}
