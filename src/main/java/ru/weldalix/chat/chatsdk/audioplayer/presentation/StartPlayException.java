/*
 * Checked exception signalling that a playback session could not start; each constructor passes
 * its arguments straight to Exception.
 */
package ru.weldalix.chat.chatsdk.audioplayer.presentation;

public class StartPlayException extends Exception
{

	public StartPlayException()
	{
		super();
	}

	public StartPlayException(String message)
	{
		super(message);
	}

	public StartPlayException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public StartPlayException(Throwable cause)
	{
		super(cause);
	}

}
