/*
 * A generic envelope for socket messages, holding a type, a code and a payload whose class is
 * chosen by T.
 */
package protocol;

import serialization.Description;

public class Message<T> {
    @Description("")
    public String type;

    @Description("")
    public String code;

    @Description("")
    public T data;
}
