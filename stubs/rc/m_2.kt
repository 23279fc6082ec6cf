// Stand-in name: datatransport's TransportContext under its obfuscated name (home runtime.EventContext).
package rc

typealias m_2 = runtime.EventContext
