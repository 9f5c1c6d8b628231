package cn.melvono.lib.ring_interface.square

/**
 * Marks a screen of the square (its home and post search): the party room search card checks
 * whether the bottom activity of the stack carries it, to tell a search started from the square
 * apart from one started in the party hall.
 */
interface ICheckSquareService
