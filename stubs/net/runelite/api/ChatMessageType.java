// Stand-in for the client's chat message types: only the ones the plug-in and its tests name.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE, WELCOME, SPAM, PUBLICCHAT
}
