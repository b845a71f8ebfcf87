// Stand-in for an obfuscated Google Play services internal (not served here): the client of one
// remote service.
package service;

import clients.BaseClient;

public final class ServiceClient extends BaseClient {
}
