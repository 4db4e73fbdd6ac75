// Stand-in for the client's marker of config interfaces.
package net.runelite.client.config;

public interface Config
{
}
