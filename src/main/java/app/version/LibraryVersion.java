/*
 * Immutable pair of library name and version with value equality, used as one user-agent entry;
 * version must be non-null, while libraryName is not checked.
 */
package app.version;

public final class LibraryVersion {

  public final String libraryName;
  public final String version;

  public LibraryVersion(String libraryName, String version) {
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LibraryVersion) {
      LibraryVersion other = (LibraryVersion) obj;
      if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes both fields, so two instances that are equal by equals give the same hash.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public final String toString() {
    // For name "core" and version "1.2" this yields LibraryVersion{libraryName=core, version=1.2}.
    return append(new StringBuilder("LibraryVersion{libraryName=")
        .append(libraryName).append(", version="), version, "}");
  }

  // Appends value and end to builder and answers the whole text.
  private static String append(StringBuilder builder, String value, String end) {
    return builder.append(value).append(end).toString();
  }
}
