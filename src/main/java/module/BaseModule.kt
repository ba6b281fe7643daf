/*
 * An empty marker interface: implementing it adds a type but no members.
 */
package module

interface BaseModule
