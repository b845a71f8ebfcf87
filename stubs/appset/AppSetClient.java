// Stand-in for an obfuscated internal of Google's app set ID API (appset not served here): the
// client of the app set service.
package appset;

import gmsbase.BaseClient;

public final class AppSetClient extends BaseClient {
}
