/*
 * Holds a preview Size and a frame rotation in final fields, and defines equality, hashing and a
 * text form over both fields.
 */
package io.fotoapparat.parameter;

public class RendererParameters {
	public final Size previewSize;
	public final int frameRotation;

	public RendererParameters(Size previewSize, int frameRotation) {
		this.previewSize = previewSize;
		this.frameRotation = frameRotation;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RendererParameters that = (RendererParameters) o;

		if (frameRotation != that.frameRotation) {
			return false;
		}
		// A null previewSize matches only another null one; otherwise Size.equals decides.
		return !(previewSize != null ? !previewSize.equals(that.previewSize) : that.previewSize != null);

	}

	@Override
	public int hashCode() {
		int result = previewSize != null ? previewSize.hashCode() : 0;
		// A null size hashes as 0, so a size hash of 10 with rotation 90 gives 31*10+90 = 400.
		result = 31 * result + frameRotation;
		return result;
	}

	@Override
	public String toString() {
		return "RendererParameters{" +
				"previewSize=" + previewSize +
				", frameRotation=" + frameRotation +
				'}';
	}
}
