/*
 * Declares an empty class with no fields or methods to carry data.
 */
package com.example.achcoasystemad.Entity.Quyang;

public class OperateEntity {
}
