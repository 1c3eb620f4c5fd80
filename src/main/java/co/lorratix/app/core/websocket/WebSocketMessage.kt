/*
 * Memberless marker interface that socket message types can implement.
 */
package co.lorratix.app.core.websocket

interface WebSocketMessage
