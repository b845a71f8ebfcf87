// Stand-in for an obfuscated Firebase internal (firebase not served here): the factory of a named
// component, wrapping the original component.
package wrappers;

public final class ComponentFactory {
    public ComponentFactory(int kind, String name, Object original) {
    }
}
