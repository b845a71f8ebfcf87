// Stand-in for an obfuscated dependency-injection internal of Google's transport runtime (not
// served here): a provider holding one instance.
package inject;

public final class InstanceProvider {
    public Object value;
}
